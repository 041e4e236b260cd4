package com.bellelia.zhonghua.zhdj.contract;

/**
 * 列表项中子控件的点击。Adapter 实现本接口，每一行持有一个 ViewItemClickListener，
 * 绑定时用 setData 指向该行当前的数据。
 */
public interface AdapterItemClickContract<T> {

    void onViewItemClick(android.view.View view, T data);

    class ViewItemClickListener<T> implements android.view.View.OnClickListener {

        private final AdapterItemClickContract<T> contract;
        private T data;

        public ViewItemClickListener(AdapterItemClickContract<T> contract) {
            this.contract = contract;
        }

        public void setData(T data) {
            this.data = data;
        }

        @Override
        public void onClick(android.view.View v) {
            contract.onViewItemClick(v, data);
        }
    }
}
