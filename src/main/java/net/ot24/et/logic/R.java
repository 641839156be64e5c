package net.ot24.et.logic;

public final class R {

}
