package com.google.android.gms.internal;

/** One step that advances a shared ok state in place; the byte arrays are not read. */
interface om {
    void a(byte[] input, byte[] output);
}
