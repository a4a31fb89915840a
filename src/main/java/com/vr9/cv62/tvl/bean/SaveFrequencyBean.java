/*
 * Pairs a type and a child string with a list position and a selection flag, and bases equality on
 * child alone. equals and hashCode both ignore type, position and isSelect, so two beans with the
 * same child match in hash-based collections even when their type or selection state differs.
 */
package com.vr9.cv62.tvl.bean;

import com.blankj.utilcode.util.StringUtils;

public class SaveFrequencyBean {
    public String type;
    public String child;
    public int position;
    public boolean isSelect;

    /**
     * Fields a constructor does not take keep their defaults: isSelect false, position 0.
     */
    public SaveFrequencyBean(String type, String child) {
        this.type = type;
        this.child = child;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect, int position) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
        this.position = position;
    }

    /**
     * 比较两个String是否相等，如果都为空，也认为相等，处理equals方法用到
     */
    private boolean equalsStr(String s1, String s2) {
        // Two values that StringUtils.isEmpty reports as empty count as equal.
        if (StringUtils.isEmpty(s1) && StringUtils.isEmpty(s2)) {
            return true;
        }
        // s1 is only dereferenced after StringUtils.isEmpty(s1) is false.
        return !StringUtils.isEmpty(s1) && s1.equals(s2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof SaveFrequencyBean) {
            SaveFrequencyBean f = (SaveFrequencyBean) obj;
            // Only child is compared, through equalsStr, so null and an empty child count as
            // equal.
            return equalsStr(this.child, f.child);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null child adds 0 and an empty child adds "".hashCode(), which is also 0, so both give
        // 31 * 1 + 0 = 31, matching equals.
        result = prime * result + ((this.child == null) ? 0 : this.child.hashCode());
        return result;
    }
}
