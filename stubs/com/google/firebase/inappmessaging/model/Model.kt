// Stand-in for the Firebase In-App Messaging message model (com.google.firebase.inappmessaging.model;
// firebase-inappmessaging, not served here): card messages with the members the app reads.
package com.google.firebase.inappmessaging.model

enum class MessageType { CARD }

open class InAppMessage(val messageType: MessageType, val data: Map<String, String>?)

class CardMessage(
    val title: Text,
    val body: Text?,
    val image: ImageData?,
    val primaryAction: Action,
    val secondaryAction: Action?,
    data: Map<String, String>?
) : InAppMessage(MessageType.CARD, data)

class Text(val value: String?)

class ImageData(val url: String?)

class Button(val text: Text?)

class Action(val actionUrl: String?, val button: Button?)
