/*
 * A Model mapped to the table FIELD that declares no columns of its own.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

@Table(name = "FIELD")
public class FIELD extends Model {
}
