// Stand-in for Google Play services' OAuth scope (not served anywhere this project builds from):
// a scope string; two scopes with the same string are equal.
package com.google.android.gms.common.a;

public class aa {
  private final String scope;

  public aa(String scope) {
    this.scope = scope;
  }

  public String a() {
    return scope;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof aa && scope.equals(((aa) other).scope);
  }

  @Override
  public int hashCode() {
    return scope.hashCode();
  }
}
