package com.lorradex.go;

/** Base of the classes that hold the native ad layout templates. */
public abstract class TemplateBase {
}
