/*
 * Reply for PrintBitMapRequest, with no fields beyond the PrintResponse base.
 */
package com.dorvilin.print.entity.file.bitmap;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;

public class PrintBitMapResponse extends PrintResponse<PrintBackResponse,PrintBitMapRequest> {
}
