package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.PermissionEnforcer;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter (a device): a consumer-IR service registered with
 * Robolectric's service manager. It records each code it is sent as "frequency [pattern]".
 */
final class IrEmitter extends IConsumerIrService.Stub {
    final List<String> sent = new ArrayList<>();
    private final boolean hasEmitter;
    private final boolean print;

    private IrEmitter(boolean hasEmitter, boolean print) {
        super(new PermissionEnforcer() {
        });
        this.hasEmitter = hasEmitter;
        this.print = print;
    }

    /** Gives the phone an IR service, with or without an emitter behind it. */
    static IrEmitter install(boolean hasEmitter, boolean print) {
        IrEmitter emitter = new IrEmitter(hasEmitter, print);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        return emitter;
    }

    /** A phone with no IR service at all. */
    static void remove() {
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        String code = carrierFrequency + " " + Arrays.toString(pattern);
        sent.add(code);
        if (print) {
            System.out.println("IR emitter sends " + code);
        }
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }
}
