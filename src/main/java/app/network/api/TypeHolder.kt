package app.network.api

/** A type token: a subclass's generic superclass holds the type argument, which callers read back by reflection. */
abstract class TypeHolder<T>
