package net.ot24.et.zhongletong;

public final class R {}
