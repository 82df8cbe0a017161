/*
 * Shared constants: 22-pixel cell sizes, screen offsets, a 12 by 10 grid, byte state codes, two
 * mode codes and per-gate pass counts.
 */
package com.valroto.czxy.base;

public interface IData {
	
	int B_Width=22;
	int B_Hight=22;
	int screenX=11;
	int screenY=32;

	int B_HROW=12;
	int B_VROW=10;
	
	byte PS_Move=0;
	byte PS_Trim=1;
	byte PS_Check=2;
	byte PS_Clear=3;
	byte PS_Daoju=4;

	int M_gate=0;
	int M_tianz=1;
	
	int []GatePassCount={300,400,500,600,700,800,900,1000,1000,1000};

}
