package com.braneza.taxpay.adapter;

/**
 * The detail screens' photo strip adapter. The screens only declare fields of this type; the
 * payment details have no photos to show.
 */
public class B3_ProductPhotoAdapter {
}
