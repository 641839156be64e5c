package net.ot24.et.sqtlib;

public final class R {
}
