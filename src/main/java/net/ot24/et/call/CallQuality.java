package net.ot24.et.call;

/**
 * 通话质量
 * @ClassName: CallQuality
 */
public enum CallQuality {
    /**
     * Only name() is used in the report text, so renaming a constant changes the output.
     */
    good, // 良好
    normal, // 一般
    bad // 差
}
