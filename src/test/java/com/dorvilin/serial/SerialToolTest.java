/*
 * Checks that opening a serial port name with no matching device raises a SerialException carrying
 * the not-found state.
 */
package com.dorvilin.serial;

import com.dorvilin.exp.SerialException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SerialToolTest {

    @Test
    void openingAPortThatDoesNotExistThrowsDeviceNotFound() {
        // 115200 is only the baud rate argument. The failure comes from the port name.
        SerialException e = assertThrows(SerialException.class, () -> SerialTool.openPort("NO_SUCH_PORT", 115200));
        assertEquals(SerialState.SERIAL_DEVICE_NOT_FOUNT, e.getCode());
    }
}
