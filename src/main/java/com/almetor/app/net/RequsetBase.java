/*
 * Base for JSON-over-HTTP requests. A subclass sets _url, builds _requestJson in DoBeforeSendData
 * and parses the reply in DoResponseData. DealProcess checks the network, sends the request
 * through HttpUtility and turns each failure into a ResultPacket with code 99. Each instance keeps
 * the state of its last request, and the raw reply stays available through getResponseData.
 */
package com.almetor.app.net;

import android.content.Context;

import com.almetor.app.R;
import com.almetor.app.http.HttpUtility;
import com.almetor.app.http.ResultPacket;
import com.almetor.app.utils.MarketUtils;

import org.json.JSONObject;

public abstract class RequsetBase {
	
	/**
	 * Starts as the postUrl string resource; subclass constructors overwrite it.
	 */
	public String _url; 
    
    protected JSONObject _responseList=new JSONObject();  
    
    protected JSONObject _requestJson;
    
    protected Context _contContext;
    
    /**
     * Only the no-argument DealProcess passes this to HttpUtility.SetisNeedDecode.
     */
    public Boolean isNeedCode = false;
    
    /**
     * Raw reply of the last request that reached openUrl; it is null before any such request.
     */
    private String _responseData;
    
    public void SetIsNeedCode(Boolean needCode)
	{
		isNeedCode = needCode;
	}
    public RequsetBase(Context context)
	{    
    	_contContext= context;    
		_url = context.getResources().getString(R.string.postUrl);
	}    
    /** 
     * 获取提交的值 
     */  
    public JSONObject getRequestList()
	{  
		return _requestJson;  
	}    
    /** 
     * 获取返回的值 
     */  
    public String getResponseData()
	{  
		return _responseData;  
	} 
    /** 
     * 提交前操作 
     */  
    public JSONObject DoBeforeSendData()
	{  
    	// The default returns _requestJson unchanged, which is null unless a subclass has set it.
    	return _requestJson;  
	}    
    /** 
     * 返回后操作 
     */  
    public abstract ResultPacket DoResponseData(String httpIn);   
    
    /** 
     * _DealProcess 
     *  
     * @return ResultPacket 
     */  
    public ResultPacket DealProcess()
	{  
		ResultPacket result;  
		try 
		{  
			result = new ResultPacket();  
			// 判断网络状态  
			if (!MarketUtils.checkNetWorkStatus(_contContext))  
			{ 
				result.setIsError(true);                    
				result.setResultCode("99");
				result.setDescription("很抱歉，您的网络已经中断，请检查是否连接。");            
			} else  
			{ 
				// The return value is ignored because openUrl reads the _requestJson field, so
				// overrides must store the body there.
				DoBeforeSendData();                
				HttpUtility conn = new HttpUtility();
				conn.SetisNeedDecode(isNeedCode);
				String responseString = conn.openUrl(_contContext,_url, "GET", _requestJson);                
				_responseData = responseString;
				// A null or empty reply becomes an error here, so DoResponseData only ever
				// receives non-empty text on this path.
				if (responseString == null || responseString.equals(""))  
				{  
					result.setIsError(true);                    
					result.setResultCode("99");                    
					result.setDescription("亲，网络不给力啊");                
				}
				else{                    
					result = DoResponseData(responseString);                
				}            
			}        
		} catch (Exception e)  
		{            
			// Any exception, including one thrown inside DoResponseData, becomes an error packet
			// carrying the exception message.
			result = new ResultPacket(true, "99", e.getMessage());        
		}        
		return result;    
	}    
    /** 
     * _DealProcess 
     * @param PostType 提交方式 
     * @return ResultPacket 
     */  
    public ResultPacket DealProcess(String PostType)
	{  
		ResultPacket result;  
		try 
		{  
			result = new ResultPacket();  
			// 判断网络状态  
			if (!MarketUtils.checkNetWorkStatus(_contContext))  
			{ 
				result.setIsError(true);                    
				result.setResultCode("99");
				result.setDescription("很抱歉，您的网络已经中断，请检查是否连接。");            
			} else  
			{ 
				DoBeforeSendData();                
				HttpUtility conn = new HttpUtility();
				String responseString = conn.openUrl(_contContext,_url, PostType, _requestJson);        
				// Unlike DealProcess(), this version uses the given HTTP method, does not apply
				// isNeedCode, and passes the reply to DoResponseData without a null or empty
				// check, so an implementation may receive either.
				_responseData = responseString;
				// 数据处理  
				result = DoResponseData(responseString);  
			}        
		} catch (Exception e)  
		{            
			result = new ResultPacket(true, "99", e.getMessage());        
		}        
		return result;    
	}  
}
