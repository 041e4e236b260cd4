/*
 * Wraps one name so it can appear as an entry in a pickerview picker, which reads it through
 * getPickerViewText.
 */
package com.bellelia.zhonghua.zhdj.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class EvalutionBody implements IPickerViewData {
    private String name="";
    public EvalutionBody(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
