package com.brareto.photosprite.pay;

/**
 * ALL matches id 0, which maps to "_all" in DataBinderMapperImpl.
 */
public class PayBrIds {
  public static final int ALL = 0;
  public static final int LIMIT = 20;
}
