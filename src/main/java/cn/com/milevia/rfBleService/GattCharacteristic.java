package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A characteristic of a connected lock, plus the key steps of the lock protocol that work on the
 * 16-byte blocks written to it. The protocol's own key derivation is not known: keys are derived
 * with the same AES block cipher as CipherHelper, shorter inputs zero-padded to one block.
 */
public class GattCharacteristic
{
    private static final int BLOCK_SIZE = 16;

    private final BluetoothGattCharacteristic characteristic;

    public GattCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        this.characteristic = characteristic;
    }

    BluetoothGattCharacteristic getGattCharacteristic()
    {
        return this.characteristic;
    }

    /**
     * Sets the bytes the next write of this characteristic sends.
     */
    public void setValue(byte[] value)
    {
        this.characteristic.setValue(value);
    }

    /**
     * Derives the lock's key from the password key and the lock's 9-byte mac.
     */
    public static byte[] deriveKey(byte[] passwordKey, byte[] mac)
    {
        return encrypt(passwordKey, mac);
    }

    /**
     * Encrypts up to 16 bytes of data, zero-padded to one block, with the 16-byte key.
     */
    public static byte[] encrypt(byte[] key, byte[] data)
    {
        byte[] block = new byte[BLOCK_SIZE];
        System.arraycopy(data, 0, block, 0, data.length);
        return new CipherHelper().encrypt(block, key);
    }

    /**
     * The block a control session key is made from: user id (6 bytes), the lock's random
     * (4 bytes) and the control value, zero-padded to 16 bytes.
     */
    public static byte[] buildSeed(byte[] userId, byte[] deviceRandom, byte ctrlValue)
    {
        byte[] seed = new byte[BLOCK_SIZE];
        System.arraycopy(userId, 0, seed, 0, userId.length);
        System.arraycopy(deviceRandom, 0, seed, userId.length, deviceRandom.length);
        seed[userId.length + deviceRandom.length] = ctrlValue;
        return seed;
    }
}
