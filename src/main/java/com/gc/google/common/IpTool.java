/*
 * Resolves a host by opening a real TCP connection, so the call blocks until connected and yields
 * "" if nothing answers on port.
 */
package com.gc.google.common;

import java.net.Socket;

/**
 * 通过建立连接获取主机的IP，返回形如 http://ip:port 的地址，失败时返回空串
 * 
 */
public class IpTool {
	
	public static String getIp(String host, int port){
		String url = "";
    	try {
			Socket socket = new Socket(host,port);    //连接
			String ip = socket.getInetAddress().getHostAddress();  //得到ip
			url = "http://"+ip+":"+port;
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
}
