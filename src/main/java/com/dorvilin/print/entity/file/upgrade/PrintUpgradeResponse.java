/*
 * Reply for PrintUpgradeRequest; it relies entirely on the PrintResponse base.
 */
package com.dorvilin.print.entity.file.upgrade;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;

public class PrintUpgradeResponse extends PrintResponse<PrintBackResponse,PrintUpgradeRequest> {
}
