// Stand-in for Easemob IM's MessageBody: the content of a message (only text bodies are used).
package com.easemob.chat;

public abstract class MessageBody {
}
