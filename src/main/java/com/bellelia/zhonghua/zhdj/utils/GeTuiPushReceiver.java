/*
 * Receives push-service broadcasts and branches on the integer action extra. A payload broadcast
 * is decoded as UTF-8 JSON into a GetuiPush, which handlePush turns into a notification that opens
 * a note or product detail screen. A client-id broadcast stores the id through PreferManager.
 * Other action values are ignored.
 */
package com.bellelia.zhonghua.zhdj.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.model.GetuiPush;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;

import java.nio.charset.Charset;

public class GeTuiPushReceiver extends BroadcastReceiver {

    public GeTuiPushReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // getInt yields 0 when the action key is missing, which matches neither case.
        switch (bundle.getInt("action")) {
            // message payload
            case 10001: {
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                // Without a payload no notification is shown.
                if (payload != null) {
                    String data = new String(payload, Charset.forName("UTF-8"));
                    Log.i("GeTuiPushReceiver", "data=" + data);

                    // getBean returns null on malformed JSON, and handlePush then returns early.
                    GetuiPush push = GsonUtil.getBean(data, GetuiPush.class);
                    handlePush(context, push);
                }
                break;
            }
            // client id
            case 10002: {
                String cid = bundle.getString("clientid");
                Log.i("GeTuiPushReceiver", "cid=" + cid);
                // Keeps the client id in preferences so it outlives this broadcast.
                PreferManager.getInstance(context).setGetuiCid(cid);
                break;
            }
        }
    }

    private void handlePush(Context context, GetuiPush push) {
        Intent i;
        if (push == null) {
            return;
        }
        // NOTE opens NoteDetailActivity with the business id as note_id; TICKET and ROUTE both
        // open ProductDetailActivity with a ProductType carrying that id and the matching type;
        // any other type produces no notification.
        switch (push.getBusType()) {
            case NOTE:
                i = new Intent(context, NoteDetailActivity.class).putExtra("note_id",push.getBusId());
                break;
            case TICKET:
                ProductType type = new ProductType();
                type.setId(push.getBusId());
                type.setType(ProductType.Type.TICKETS);
                i = new Intent(context, ProductDetailActivity.class).putExtra("key_product_type", type);
                break;
            case ROUTE:
                type = new ProductType();
                type.setId(push.getBusId());
                type.setType(ProductType.Type.ROUTE);
                i = new Intent(context, ProductDetailActivity.class).putExtra("key_product_type", type);
                break;
            case UNKNOWN:
            default:
                i = null;

        }
        if(i == null){
            return ;
        }
        // addNextIntentWithParentStack builds a back stack from the target activity's declared
        // parent, so back leads there; FLAG_CANCEL_CURRENT replaces an earlier pending intent with
        // request code 0, so its extras are current.
        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(i).getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);


        // The text is the push title; tapping fires the pending intent, and auto-cancel then
        // removes the notification.
        Notification notification =
                new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.tab_bar_user)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle("佳游")
                .setContentText(push.getTitle())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 100 makes each new push replace the previous notification instead of adding
        // another.
        nm.notify(100, notification);
    }
}
