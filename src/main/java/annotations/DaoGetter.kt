package annotations

/** Marks a Room database's DAO getter (MessageDatabase.messageDao). */
@Target(AnnotationTarget.FUNCTION)
annotation class DaoGetter
