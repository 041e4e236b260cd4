/*
 * Renders a fixed grid of six achievement cells, each a coloured square that shows a label, a
 * value and a unit. The constructor sizes every cell from the grid width. getView then fills the
 * cell's attributes for its position, splits the unit off the values at positions 1 and 3, and
 * shrinks the value font until it fits the cell. Data is a list of strings supplied through the
 * inherited setData, one string per position.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.Util;

public class AchievementManagementAdapter extends BaseAdapter<String> {
    private AbsListView.LayoutParams param;
    /**
     * Six slots, filled per position by initItemAttributesValues, so data must hold at most six
     * entries; a position of 6 or more finds a null slot.
     */
    private ItemAttributesValue[] itemAttributesValues;
    private float maxTextSize;
    private int size;

    public AchievementManagementAdapter(Context context, int gv_width){
        super(context);
        this.itemAttributesValues = new ItemAttributesValue[6];
        // The maximum value text size is 55dp converted to pixels, and it matches the starting
        // size of 55 used in getView.
        maxTextSize = Util.dp2px(55, context);
        // Three 22dp gaps are subtracted from the width and the rest is halved for two columns; if
        // 66dp converts to 132px on a 720px grid, size is (720 - 132) / 2 = 294px, and cells are
        // square.
        size = (int) (gv_width - Util.dp2px(22 * 3, context)) / 2;
        param = new AbsListView.LayoutParams(size, size);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when there is no recycled view; otherwise the ViewHolder stored
        // in the tag is reused.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_achievement_management_grid_view_item, null, false);
            convertView.setLayoutParams(param);
            vh.tv_itemName = (TextView) convertView.findViewById(R.id.tv_activity_achievement_management_grid_view_item_name);
            vh.tv_itemUnit = (TextView) convertView.findViewById(R.id.tv_activity_achievement_management_grid_view_item_unit);
            vh.tv_value = (TextView) convertView.findViewById(R.id.tv_activity_achievement_management_grid_view_item_value);
            convertView.setTag(vh);
        } else{
            vh = (ViewHolder)convertView.getTag();
        }
        // The attribute object for this position is rebuilt on every bind before it is read on the
        // next lines.
        initItemAttributesValues(position);
        convertView.setBackgroundResource(itemAttributesValues[position].bg_id);
        vh.tv_itemName.setText(itemAttributesValues[position].itemName);
        // At positions 1 and 3 the last character of the string is the unit, so "12.5万" shows unit
        // "万" and value "12.5"; an empty string here makes substring throw.
        if (position == 1 || position == 3) {
            vh.tv_itemUnit.setText(data.get(position).substring(data.get(position).length() - 1));
        } else {
            vh.tv_itemUnit.setText(itemAttributesValues[position].itemUnit);
        }
        vh.tv_itemUnit.setTextColor(itemAttributesValues[position].unitTextColor);
        if (position == 1 || position == 3) {
            vh.tv_value.setText(data.get(position).substring(0, data.get(position).length() - 1));
        } else {
            vh.tv_value.setText(data.get(position));
        }
        // 当数字较大的时候需要缩放字体大小
        float textWidth = getTextWidth(data.get(position), maxTextSize);
        float textSize = 55;
        // Each pass lowers textSize by one before converting it, then measures again; with a 294px
        // cell, a width of 320px at 55 leads to trying 54, 53 and so on until the text fits.
        while (textWidth > size) {
            textWidth = getTextWidth(data.get(position), Util.dp2px(--textSize, mContext));
        }
        vh.tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return convertView;
    }

    /**
     * Maps positions 0 to 5 to a background, label, unit and unit colour; any other position
     * leaves its slot as it was.
     */
    private void initItemAttributesValues(int position) {
        switch (position) {
            case 0:
                itemAttributesValues[0] = new ItemAttributesValue(R.drawable.bg_achievement_management_1, "订单量", "单", Color.parseColor("#003356"));
                break;
            case 1:
                itemAttributesValues[1] = new ItemAttributesValue(R.drawable.bg_achievement_management_2, "销售额", "万", Color.parseColor("#AB5C62"));
                break;
            case 2:
                itemAttributesValues[2] = new ItemAttributesValue(R.drawable.bg_achievement_management_4, "客户数", "个", Color.parseColor("#954F6E"));
                break;
            case 3:
                itemAttributesValues[3] = new ItemAttributesValue(R.drawable.bg_achievement_management_3, "代理费", "万", Color.parseColor("#006B5A"));
                break;
            case 4:
                itemAttributesValues[4] = new ItemAttributesValue(R.drawable.bg_achievement_management_5, "介绍人", "人", Color.parseColor("#8D674D"));
                break;
            case 5:
                itemAttributesValues[5] = new ItemAttributesValue(R.drawable.bg_achievement_management_6, "业务员", "人", Color.parseColor("#006163"));
                break;
            default:
                break;
        }
    }

    private class ViewHolder{
        private TextView tv_itemName;
        private TextView tv_value;
        private TextView tv_itemUnit;

    }
    private class ItemAttributesValue {
        int bg_id;
        String itemName;
        String itemUnit;
        int unitTextColor;

        public ItemAttributesValue(int bg_id, String itemName, String itemUnit, int unitTextColor) {
            this.bg_id = bg_id;
            this.itemName = itemName;
            this.itemUnit = itemUnit;
            this.unitTextColor = unitTextColor;
        }
    }

    /**
     * Returns the pixel width of the tight bounds of the text, measured with a fresh TextPaint in
     * the default typeface at the given size.
     */
    private float getTextWidth(String content, float textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }


}
