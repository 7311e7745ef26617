package com.torsaren.application

/** Build constants an Android build would generate; the version is pom.xml's. */
object BuildConfig {
    const val VERSION_NAME = "1.0"
}
