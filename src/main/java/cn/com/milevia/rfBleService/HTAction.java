package cn.com.milevia.rfBleService;

/**
 * Direction for RfBleKey.ctrlHT: UP is sent as 0, DOWN as 1.
 */
public enum HTAction
{
    UP, DOWN
}
