package com.brareto.photosprite.hsUpload;

public final class R {
    private R() {
    }
}
