package net.ot24.etcall;

public final class R {
}
