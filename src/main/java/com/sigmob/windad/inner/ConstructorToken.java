/*
 * An empty final class whose only use here is as the parameter type of SigmobLoader's public
 * constructor, which ignores the value.
 */
package com.sigmob.windad.inner;

public final class ConstructorToken {

}
