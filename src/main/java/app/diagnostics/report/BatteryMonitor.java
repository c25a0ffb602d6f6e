/*
 * Keeps the latest battery charge as a percentage using a receiver for ACTION_BATTERY_CHANGED
 * broadcasts. getBatteryLevel returns 0 until a broadcast arrives, and also if registration
 * failed.
 */
package app.diagnostics.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

class BatteryMonitor {

    private int batteryLevel;

    BatteryMonitor(Context context) {
        try {
            registerBatteryReceiver(context);
        } catch (Throwable ignored) {
        }

    }

    private void registerBatteryReceiver(Context context) {
        BroadcastReceiver batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 监测电池状态
            try {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // 根据 scale 的范围进行百分比缩放
                    level = (int) ((level * 100f) / scale);
                    batteryLevel = level;
                }
            } catch (Throwable ignored) {
            }

        }
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
