package cn.com.milevia.rfBleService;

/**
 * Told when writing a lock's device password ends, with the lock's mac and the status (0 success,
 * 1 failure).
 */
public interface OnPasswordWriteListener
{
    void OnPasswordWrite(byte[] mac, int status);
}
