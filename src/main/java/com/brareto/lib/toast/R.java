package com.brareto.lib.toast;

public final class R {
  private R() {
  }
}
