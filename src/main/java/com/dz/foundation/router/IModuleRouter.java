package com.dz.foundation.router;

/**
 * Marker of a module's route interface: each method (annotated with its action) returns a new
 * RouteIntent; Router.createModuleRouter implements it.
 */
public interface IModuleRouter {
}
