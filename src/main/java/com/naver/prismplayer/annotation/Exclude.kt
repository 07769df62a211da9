package com.naver.prismplayer.annotation

/**
 * Marks a field that GsonExclusionStrategy leaves out of JSON.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
