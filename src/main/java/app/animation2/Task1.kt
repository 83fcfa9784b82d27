package app.animation2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.events.EventBus
import app.events.ServiceLocator
import app.task2.TaskRecord
import kotlinx.coroutines.Dispatchers

/** The tasks the engine pays for (each TaskRecord it posts from the first look on), by position, with their coins. */
object Task1 {
    class Task(private val position: String, var curVal: Int) {
        fun getPosition() = position
    }

    val taskList = mutableListOf<Task>()

    init {
        ServiceLocator.get(EventBus::class.java).observe(
            ProcessLifecycleOwner.get(), TaskRecord::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { record: TaskRecord ->
            val task = taskList.firstOrNull { it.getPosition() == record.position }
            if (task == null) taskList += Task(record.position, record.reward) else task.curVal += record.reward
        }
    }
}
