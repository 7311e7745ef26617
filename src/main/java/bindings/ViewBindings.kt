package bindings

/** The cache store built by Chess24Sdk.initialize; no caller asks anything of it. */
class ViewBindings
