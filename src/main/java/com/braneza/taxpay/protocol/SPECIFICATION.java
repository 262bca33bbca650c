/*
 * A Model mapped to the table SPECIFICATION that declares no columns of its own.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

@Table(name = "SPECIFICATION")
public class SPECIFICATION extends Model {
}
