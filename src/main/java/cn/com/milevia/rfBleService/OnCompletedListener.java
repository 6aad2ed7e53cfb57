package cn.com.milevia.rfBleService;

/**
 * Told when an open or control operation ends, with the lock's mac from its advert and the status:
 * 0 success, 3 reconnects used up, 6 timed out; other values come from the lock's reply.
 */
public interface OnCompletedListener
{
    void OnCompleted(byte[] mac, int status);
}
