// Stand-in for Google Play services' OAuth scope (not served anywhere this project builds from):
// a scope string; two scopes with the same string are equal.
package com.google.android.gms.common.api;

public class Scope {
  private final String scope;

  public Scope(String scope) {
    this.scope = scope;
  }

  public String getScopeUri() {
    return scope;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Scope && scope.equals(((Scope) other).scope);
  }

  @Override
  public int hashCode() {
    return scope.hashCode();
  }
}
