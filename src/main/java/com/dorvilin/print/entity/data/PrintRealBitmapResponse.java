/*
 * Reply for PrintRealBitmapRequest; all of its behavior comes from the PrintResponse base.
 */
package com.dorvilin.print.entity.data;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;

public class PrintRealBitmapResponse extends PrintResponse<PrintBackResponse,PrintRealBitmapRequest> {
}
