package app.base

import kotlin.reflect.KClass

/** The Kotlin class of a Java class, under each name the request code uses for it. */
object Reflection2 {
    @JvmStatic fun <T : Any> kClass(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> toKClass(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> classOf(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> kClassOf(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> typeOf(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> kotlinClass(type: Class<T>): KClass<T> = type.kotlin
    @JvmStatic fun <T : Any> of(type: Class<T>): KClass<T> = type.kotlin
}
