/*
 * True while cooldown time remains; zero means the cooldown has ended.
 */
package com.torsaren.application.feed

suspend fun isCoolingDown(remainingSeconds: Long) = remainingSeconds > 0
