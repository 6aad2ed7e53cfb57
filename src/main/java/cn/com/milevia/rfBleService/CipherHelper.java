package cn.com.milevia.rfBleService;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lock protocol's block cipher. The protocol's own algorithm is not known; AES-128 in ECB mode
 * without padding is used, which fits the 16-byte keys and 16-byte blocks the protocol exchanges.
 */
public class CipherHelper
{
    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    /**
     * Encrypts data (a multiple of 16 bytes) with the 16-byte key.
     */
    public byte[] encrypt(byte[] data, byte[] key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
