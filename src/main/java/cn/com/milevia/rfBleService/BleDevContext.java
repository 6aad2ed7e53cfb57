package cn.com.milevia.rfBleService;

/**
 * A lock seen in a scan, told apart by the 9-byte mac from its advert.
 */
public class BleDevContext
{
    public byte[] mac;
}
