/*
 * Copies an object's instance fields into a name-keyed map in the order found, subclass first.
 */
package gatherer

/** Reads an object's fields (its own and its superclasses') into a map by name. */
object ReflectionGatherer {
    object Mapper {
        fun map(any: Any?): Map<String, Any?>? {
            if (any == null) return null
            val map = LinkedHashMap<String, Any?>()
            var type: Class<*>? = any.javaClass
            while (type != null && type != Any::class.java) {
                for (field in type.declaredFields) {
                    // The subclass is read first, so its field wins over a same-named superclass
                    // field.
                    if (java.lang.reflect.Modifier.isStatic(field.modifiers) || map.containsKey(field.name)) continue
                    field.isAccessible = true
                    // An unreadable field maps to null.
                    map[field.name] = runCatching { field.get(any) }.getOrNull()
                }
                type = type.superclass
            }
            return map
        }
    }
}
