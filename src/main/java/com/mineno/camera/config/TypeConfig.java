/*
 * Tests a packed int against the flag constants in TypeConstant. Each test needs every bit of the
 * constant, including the shared 0x1000 or 0x2000 prefix, to be set. parseValue stops as soon as
 * the valueDefault bits are present, and parseInputType stops as soon as the inputNone bits are
 * present.
 */
package com.mineno.camera.config;

/**
 * 配置，现在有很多中类型
 */
public class TypeConfig {

    public void parseValue(int value){

        // Example: valueType1 is 0x100E; 0x100E & 0x1001 = 0x1000 ≠ 0x1001, so it is not treated
        // as default and the valueTime test then matches (0x100E & 0x1002 = 0x1002).
        if((value & TypeConstant.valueDefault) == TypeConstant.valueDefault){

            return;
        }

        if((value & TypeConstant.valueTime) == TypeConstant.valueTime){
        }
        if((value & TypeConstant.valueLocation) == TypeConstant.valueLocation){
        }
        if((value & TypeConstant.valueWeather) == TypeConstant.valueWeather){
        }
        if((value & TypeConstant.valueTemp) == TypeConstant.valueTemp){
        }
    }
    public void parseInputType(int value){
        // inputNone carries bit 0x0100, which no other input flag uses, so only a word with that
        // bit set returns here.
        if((value & TypeConstant.inputNone) == TypeConstant.inputNone){
            return;
        }
        if((value & TypeConstant.inputProDefault) == TypeConstant.inputProDefault){
        }
        if((value & TypeConstant.inputProRemark) == TypeConstant.inputProRemark){
        }
        if((value & TypeConstant.inputCompanyName) == TypeConstant.inputCompanyName){
        }
        if((value & TypeConstant.inputProTheme) == TypeConstant.inputProTheme){
        }
        if((value & TypeConstant.inputProName) == TypeConstant.inputProName){
        }
        if((value & TypeConstant.inputProContent) == TypeConstant.inputProContent){
        }
        if((value & TypeConstant.inputProLocation) == TypeConstant.inputProLocation){
        }
    }
}
