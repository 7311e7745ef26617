/*
 * Two constants, EMAIL and EXTERNAL_TOKEN, select how an account is created.
 */
package com.torsaren.application.profile.sign_in

enum class CreateAccountMode {
    EMAIL,
    EXTERNAL_TOKEN
}
