/*
 * Final class with an empty body, so it declares no constants or methods.
 */
package org.chromium.base.supplier;

public final class SupplierConstants {}
