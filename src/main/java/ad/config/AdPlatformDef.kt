package ad.config

/** Marks an int that is an ad platform id (2 GDT, 3 Baidu, 5 extra, 1001 Pangle/GroMore, 1002 TopOn, ...). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class AdPlatformDef
