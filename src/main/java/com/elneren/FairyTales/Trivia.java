/*
 * Holds a name and a description string with plain getters and setters; the list code uses only
 * the name, for row text and the shared title.
 */
package com.elneren.FairyTales;

public class Trivia 
{
	private String RiddleTypeName;
	private String RiddleTypeDescrption;
	public String getRiddleTypeName()
	{
		return RiddleTypeName;
	}
	
	public void setRiddleTypeName(String RiddleType)
	{
		RiddleTypeName = RiddleType;
	}
	
	public String getRiddleTypeDescrption()
	{
		return RiddleTypeDescrption;
	}
	
	public void setRiddleTypeDescrption(String RiddleDescrption)
	{
		RiddleTypeDescrption = RiddleDescrption;
	}
}
