/*
 * Scans network interfaces in the order the system lists them, looking for a non-loopback IPv4
 * address; IPv6 addresses are passed over.
 */
package com.nortebex.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机IP.
 */
public class IpUtils {

	/**
	 * The first IPv4 address of this device that is not a loopback, else "127.0.0.1".
	 */
	public static String getIpAddress() {
		try {
			// A SocketException while listing interfaces ends the scan and yields the fallback
			// address.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// fall through
		}
		return "127.0.0.1";
	}
}
