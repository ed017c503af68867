/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here); see VivoUnionSDK.
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String cpOrderNumber;

    OrderResultInfo(String transNo, String cpOrderNumber) {
        this.transNo = transNo;
        this.cpOrderNumber = cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber + "}";
    }
}
